/*
 * Holds the ten string attributes of one package queue entry, each set and read through a plain
 * setter and getter with no checks, so any of them may be null. equals and hashCode both cover all
 * ten fields. Two entries built with the same values therefore match in lists and hash-based
 * collections whatever their identity, and a null field matches only another null.
 */
package com.sap.sdt.lup.spam.queue;

/**
 * <p>Title: LUPSPAM OCS Protocol</p>
 * <p>Description: Klasse fr ein OCS Queue</p>
 *
 */

public class GeneralPackageQueueItem {
    private String packageName;
    private String sequence;
    private String validConj;
    private String packageType;
    private String compId;
    private String compRel;
    private String addonId;
    private String addonRel;
    private String shortText;
    private String toRel;

    public void setPackageName(String _packageName) {
      packageName = _packageName;
    }
    public String getPackageName() {
      return packageName;
    }

    public void setSequence(String _sequence) {
      sequence = _sequence;
    }
    public String getSequence() {
      return sequence;
    }

    public void setValidConj(String _validConj) {
      validConj = _validConj;
    }
    public String getValidConj() {
      return validConj;
    }

    public void setPackageType(String _packageType) {
      packageType = _packageType;
    }
    public String getPackageType() {
      return packageType;
    }

    public void setCompId(String _compId) {
      compId = _compId;
    }
    public String getCompId() {
      return compId;
    }

    public void setCompRel(String _compRel) {
      compRel = _compRel;
    }
    public String getCompRel() {
      return compRel;
    }

    public void setAddonId(String _addonId) {
      addonId = _addonId;
    }
    public String getAddonId() {
      return addonId;
    }

    public void setAddonRel(String _addonRel) {
      addonRel = _addonRel;
    }
    public String getAddonRel() {
      return addonRel;
    }

    public void setShortText(String _shortText) {
      shortText = _shortText;
    }
    public String getShortText() {
      return shortText;
    }

    public void setToRel(String _toRel) {
      toRel = _toRel;
    }
    public String getToRel() {
      return toRel;
    }

	/**
	 * Compares field by field and returns false at the first difference. Because it uses
	 * instanceof, an instance of a subclass can also compare equal.
	 */
	public boolean equals (Object object)
	{
		if (object == null)
		{
			return false;
		}

		if ( !(object instanceof GeneralPackageQueueItem) )
		{
			return false;
		}

		// This cast cannot fail, because the instanceof check above has already rejected every
		// other type.
		GeneralPackageQueueItem typed = (GeneralPackageQueueItem) object;

		// Each field uses the same null-aware pattern. If both values are null, the next field is
		// checked; if only one is null, the result is false; otherwise String.equals decides. For
		// example, a null packageName against "X" returns false here.
		if (packageName == null)
		{
			if (typed.packageName != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.packageName == null)
			{
				return false;
			}
			if (!packageName.equals(typed.packageName))
			{
				return false;
			}
		}

		if (sequence == null)
		{
			if (typed.sequence != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.sequence == null)
			{
				return false;
			}
			if (!sequence.equals(typed.sequence))
			{
				return false;
			}
		}

		if (validConj == null)
		{
			if (typed.validConj != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.validConj == null)
			{
				return false;
			}
			if (!validConj.equals(typed.validConj))
			{
				return false;
			}
		}
		if (packageType == null)
		{
			if (typed.packageType != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.packageType == null)
			{
				return false;
			}
			if (!packageType.equals(typed.packageType))
			{
				return false;
			}
		}

		if (compId == null)
		{
			if (typed.compId != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.compId == null)
			{
				return false;
			}
			if (!compId.equals(typed.compId))
			{
				return false;
			}
		}

		if (compRel == null)
		{
			if (typed.compRel != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.compRel == null)
			{
				return false;
			}
			if (!compRel.equals(typed.compRel))
			{
				return false;
			}
		}

		if (addonId == null)
		{
			if (typed.addonId != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.addonId == null)
			{
				return false;
			}
			if (!addonId.equals(typed.addonId))
			{
				return false;
			}
		}

		if (addonRel == null)
		{
			if (typed.addonRel != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.addonRel == null)
			{
				return false;
			}
			if (!addonRel.equals(typed.addonRel))
			{
				return false;
			}
		}

		if (shortText == null)
		{
			if (typed.shortText != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.shortText == null)
			{
				return false;
			}
			if (!shortText.equals(typed.shortText))
			{
				return false;
			}
		}

		if (toRel == null)
		{
			if (typed.toRel != null)
			{
				return false;
			}
		}

		else
		{
			if (typed.toRel == null)
			{
				return false;
			}
			if (!toRel.equals(typed.toRel))
			{
				return false;
			}
		}
		
		// Reached only when all ten fields matched under the null rules above.
		return true;
	}

	/**
	 * Sums the hashes of the non-null fields, so a null field adds nothing, and equal items always
	 * get equal sums. The sum ignores which field holds which value: packageName "A" with sequence
	 * "B" and the reverse both give 65 + 66 = 131. Those two items are unequal but collide, which
	 * the hashCode contract allows.
	 */
	public int hashCode ()
	{
		int result = 0;
		if (packageName != null)
		{
			// int addition wraps silently on overflow, so large sums become negative without any
			// error.
			result = result + packageName.hashCode();
		}
		
		if (sequence != null)
		{
			result = result + sequence.hashCode();
		}
		
		if (validConj != null)
		{
			result = result + validConj.hashCode();
		}
		
		if (packageType != null)
		{
			result = result + packageType.hashCode();
		}
		
		if (compId != null)
		{
			result = result + compId.hashCode();
		}
		
		if (compRel != null)
		{
			result = result + compRel.hashCode();
		}
		
		if (addonId != null)
		{
			result = result + addonId.hashCode();
		}
		
		if (addonRel != null)
		{
			result = result + addonRel.hashCode();
		}
		
		if (shortText != null)
		{
			result = result + shortText.hashCode();
		}
		
		if (toRel != null)
		{
			result = result + toRel.hashCode();
		}
		
		return result;
	}
}
