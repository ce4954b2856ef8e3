package com.sap.sdt.j2ee.tools.newsdu.filter;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.util.diag.JavaException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

/**
 * Compares dot-separated keycounters either group by group as numbers, or by the timestamp held in
 * their sixth group.
 */
public class KeycounterComparator {

  private static final String SCA_TIMESTAMP_PATTERN = "yyyyMMddHHmmss";
  private static final String KEYCOUNTER_GROUPS_SEPARATOR = ".";

  /**
   * True for null, empty or all zeros, e.g. "000".
   */
  private boolean emptyOrZero(String value) {
    if (value == null || value.length() == 0) {
      return true;
    }
    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      if (chars[i] != '0') {
        return false;
      }
    }
    return true;
  }

  private int compareNumbers(String first, String second) {
    long firstNumber = toLongNumber(first);
    long secondNumber = toLongNumber(second);
    return firstNumber < secondNumber ? -1 : firstNumber > secondNumber ? 1 : 0;
  }

  /**
   * Skips leading zeros, then reads digits up to the first non-digit: "007a" gives 7 and "abc"
   * gives 0. Values beyond Long.MAX_VALUE make Long.parseLong throw NumberFormatException.
   */
  private long toLongNumber(String value) {
    if (value == null || value.length() == 0) {
      return 0L;
    }

    StringBuffer digits = new StringBuffer();
    char[] chars = value.toCharArray();
    int i = 0;
    for (i = 0; i < chars.length;) {
      if (chars[i] == '0') {
        i++;
      } else {
        break;
      }
    }
    for (; i < chars.length; i++) {
      if (Character.isDigit(chars[i])) {
        digits.append(chars[i]);
      } else {
        break;
      }
    }
    String number = digits.toString();
    if (number == null || number.length() == 0) {
      return 0L;
    }
    return Long.parseLong(number);
  }

  /**
   * Compares two keycounters.
   * 
   * @param first
   *          first keycounter
   * @param second
   *          second keycounter
   * @return negative value if first keycounter is lesser than second one,
   *         positive value if first keycounter is bigger than second one,
   *         zero if first keycounter is equal to second one
   */
  public int compareKeycounters(String first, String second) {
    int result = -1;
    StringTokenizer firstTokenizer = new StringTokenizer(first, KEYCOUNTER_GROUPS_SEPARATOR);
    StringTokenizer secondTokenizer = new StringTokenizer(second, KEYCOUNTER_GROUPS_SEPARATOR);
    while (firstTokenizer.hasMoreTokens()) {
      if (!secondTokenizer.hasMoreTokens()) {
        if (allNextTokensZero(firstTokenizer)) {
          result = 0;
        } else {
          result = 1;
        }
        break;
      }

      result = compareNumbers(firstTokenizer.nextToken(), secondTokenizer.nextToken());
      if (result != 0) {
        break;
      }
    }

    // When the second keycounter still has groups, it is greater only if one of those groups is
    // non-zero.
    if (result == 0) {
      // all compared groups were equal.
      // check if there are some left in second and then check if they are =
      // "0"
      if (secondTokenizer.hasMoreTokens()) {
        if (allNextTokensZero(secondTokenizer)) {
          result = 0;
        } else {
          result = -1;
        }
      } else {
        result = 0;
      }
    }

    return result;

  }

  /**
   * Compares timestamp which is a part of keycounter.
   * 
   * @param first
   *          first keycounter
   * @param second
   *          second keycounter
   * @return negative value if first keycounter contains older timestamp than
   *         second one, positive value if first keycounter contains newer
   *         timestamp than second one, 0 if both keycounters contain the same
   *         timestamp
   */
  public int compareTimestamps(String first, String second) {
    // Returns 0 when either keycounter lacks a parsable timestamp, so such input compares as
    // equal. That case is traced as an error.
    int result = 0;
    Date firstDate = extractTimestamp(first);
    Date secondDate = extractTimestamp(second);
    if (firstDate != null && secondDate != null) {
      if (firstDate.before(secondDate)) {
        result = -1;
      } else if (firstDate.after(secondDate)) {
        result = 1;
      }
    } else {
      // keycounters do not contain a valid timestamp
      TracerAdmin.getTracer().error(this.getClass(), "Keycounters {0} and {1} do not contain valid timestamp format", first, second);
    }

    return result;
  }

  /**
   * Consumes the rest of the tokenizer.
   */
  private boolean allNextTokensZero(StringTokenizer tokenizer) {
    boolean result = true;
    while (tokenizer.hasMoreTokens()) {
      String nextToken = tokenizer.nextToken();
      if (!emptyOrZero(nextToken)) {
        result = false;
        break;
      }
    }
    return result;
  }

  /**
   * Extracts timestamp from given keycounter
   * 
   * @param keycounter
   *          keycounter
   * @return extracted timestamp or null in case keycounter is not valid
   */
  private Date extractTimestamp(String keycounter) {
    Date date = null;

    StringTokenizer tokenizer = new StringTokenizer(keycounter, KEYCOUNTER_GROUPS_SEPARATOR);
    String timestamp = null;
    // Only the sixth group is read as the timestamp. With fewer than six groups the result is
    // null.
    for (int i = 0; i < 6; i++) {
      if (!tokenizer.hasMoreTokens()) {
        break;
      }
      if (i == 5) {
        timestamp = tokenizer.nextToken();
      } else {
        tokenizer.nextToken();
      }
    }

    if (timestamp != null) {
      // A new parser is created on each call because SimpleDateFormat is not thread-safe. A parse
      // error is traced and null is returned.
      SimpleDateFormat parser = new SimpleDateFormat(SCA_TIMESTAMP_PATTERN);
      try {
        date = parser.parse(timestamp);
      } catch (ParseException e) {
        TracerAdmin.getTracer().error(this.getClass(), new JavaException(e));
      }
    }

    return date;
  }

}
