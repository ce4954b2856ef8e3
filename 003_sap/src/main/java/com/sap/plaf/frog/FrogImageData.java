/*
 * Holds one image region's four edge coordinates, its size, a path string and an optional id, and
 * exposes them through plain getters and setters. The size is either passed in or derived from the
 * edges by the constructors. It is never recalculated afterwards.
 */
package com.sap.plaf.frog;

public class FrogImageData {
	public static final String __PerforceId = "$Id: //javagui/700_COR/src/java/com/sap/plaf/frog/FrogImageData.java#1 $";

	private int mTop, mLeft, mRight, mBottom, mHeight, mWidth;
	private String mPath, mID;

	/**
	 * Takes top before left, unlike the other constructors, and stores the height and width as
	 * given. mID stays null.
	 */
	public FrogImageData(int top, int left, int right, int bottom, int height, int width, String path) {
		mTop = top;
		mLeft = left;
		mRight = right;
		mBottom = bottom;
		mHeight = height;
		mWidth = width;
		mPath = path;
	}

	/**
	 * Derives the size from the edges: left 10 and right 30 give a width of 20, and top 5 and
	 * bottom 25 give a height of 20.
	 */
	public FrogImageData(int left, int top, int right, int bottom, String path) {
		mTop = top;
		mLeft = left;
		mRight = right;
		mBottom = bottom;
		mHeight = bottom - top;
		mWidth = right - left;
		mPath = path;
	}

	public FrogImageData(int left, int top, int right, int bottom, String path, String id) {
		mTop = top;
		mLeft = left;
		mRight = right;
		mBottom = bottom;
		mHeight = bottom - top;
		mWidth = right - left;
		mPath = path;
		mID = id;
	}

	public int getTop() {
		return mTop;
	}

	public int getLeft() {
		return mLeft;
	}

	public int getRight() {
		return mRight;
	}

	public int getBottom() {
		return mBottom;
	}

	public int getHeight() {
		return mHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public String getPath() {
		return mPath;
	}

	public String getID() {
		return mID;
	}

	/**
	 * Setting an edge leaves the stored width and height unchanged, and setting a size leaves the
	 * edges unchanged.
	 */
	public void setTop(int top) {
		mTop = top;
	}

	public void setLeft(int left) {
		mLeft = left;
	}

	public void setRight(int right) {
		mRight = right;
	}

	public void setBottom(int bottom) {
		mBottom = bottom;
	}

	public void setHeight(int height) {
		mHeight = height;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public void setPath(String path) {
		mPath = path;
	}

	public void setID(String id) {
		mID = id;
	}

}
