/*
 * Maps a coordinate pair through a tabulated offset grid by fixed-point iteration. The table is
 * loaded lazily from app assets into shared static fields. convert reads two flat int grids
 * through initTable2. convert2 reads a compressed base-plus-delta form through initTable, and
 * tableValue rebuilds each grid node from it. Both methods walk a 660-by-450 grid with a 0.1 step
 * from origin (72.0, 10.0). Each round bilinearly interpolates the four surrounding nodes and
 * averages the current guess with a corrected one, ten times in all.
 */
package com.welmerex.mobiark.mdm.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class MarToWgs84 {
	/**
	 * 660 columns by 450 rows, which is 297000 cells.
	 */
	final static int TABLESIZE = 660 * 450;
	static int[] TableX;
	static int[] TableY;
	/**
	 * Set by initTable only after its asset read succeeds. A failed load leaves it false, so the
	 * next convert2 retries.
	 */
	static boolean tableInit = false;

	/**
	 * Compressed table: ori holds the row-0 value of each of the 660 columns for both axes, and dx
	 * holds the per-row byte deltas. initTable replaces both arrays.
	 */
	static int[][] ori = new int[2][660];
	static byte[][][] dx = new byte[2][450][660];

	// row-major index into a 660-column grid
	static int ID(int i, int j) {
		// Example: ID(3, 2) is 2 * 660 + 3 = 1323.
		return j * 660 + i;
	}

	/**
	 * Each asset holds one Java-serialized int array. If the first read fails, the method returns
	 * before touching TableY, and because convert checks both arrays for null, it tries again on
	 * the next call.
	 */
	static void initTable2(Context context) {
		String xdata = "data/x.oos";
		String ydata = "data/y.oos";

		InputStream is = null;
		try {
			is = context.getAssets().open(xdata);
			ObjectInputStream ois = new ObjectInputStream(is);
			TableX = (int[]) ois.readObject();
		} catch (Exception e) {
			return;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			is = context.getAssets().open(ydata);
			ObjectInputStream ois = new ObjectInputStream(is);
			TableY = (int[]) ois.readObject();
		} catch (Exception e) {
			return;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The asset holds one serialized Object array: element 0 is the int[][] base table and element
	 * 1 is the byte[][][] delta table. Any read or cast failure returns early and leaves tableInit
	 * false.
	 */
	static void initTable(Context context) {
		String xdata = "data/oridx.oos";
		InputStream is = null;
		try {
			is = context.getAssets().open(xdata);
			ObjectInputStream ois = new ObjectInputStream(is);

			Object[] obs = (Object[]) ois.readObject();
			ori = (int[][]) obs[0];
			dx = (byte[][][]) obs[1];
		} catch (Exception e) {
			return;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		tableInit = true;
	}

	/**
	 * Returns null as soon as a guess, including the input itself, falls outside [72.0, 137.9] by
	 * [10.0, 54.9].
	 */
	public static double[] convert(double lat, double lon, Context context) {
		if (TableX == null || TableY == null)
			initTable2(context);
		double xtry = lat, ytry = lon;
		for (int k = 0; k < 10; ++k) {
			if (xtry < 72.0 || xtry > 137.9 || ytry < 10.0
					|| ytry > 54.9)
				return null;
			// Example: xtry 116.37 gives i = 443.7 truncated to 443, and the position inside that
			// cell is t = 0.7. j and u come from ytry the same way.
			int i = (int) ((xtry - 72.0) * 10.0);
			int j = (int) ((ytry - 10.0) * 10.0);
			double x1 = TableX[ID(i, j)] / 100000.0;
			double y1 = TableY[ID(i, j)] / 100000.0;
			double x2 = TableX[ID(i + 1, j)] / 100000.0;
			double y2 = TableY[ID(i + 1, j)] / 100000.0;
			double x3 = TableX[ID(i + 1, j + 1)] / 100000.0;
			double y3 = TableY[ID(i + 1, j + 1)] / 100000.0;
			double x4 = TableX[ID(i, j + 1)] / 100000.0;
			double y4 = TableY[ID(i, j + 1)] / 100000.0;
			double t = (xtry - 72.0 - 0.1 * i) * 10.0;
			double u = (ytry - 10.0 - 0.1 * j) * 10.0;
			// dx and dy are the interpolated table value minus the guess, that is, the offset the
			// table applies at this point.
			double dx = (1.0 - t) * (1.0 - u) * x1 + (1.0 - u) * t * x2 + t * u * x3
					+ (1.0 - t) * u * x4 - xtry;
			double dy = (1.0 - t) * (1.0 - u) * y1 + (1.0 - u) * t * y2 + t * u * y3
					+ (1.0 - t) * u * y4 - ytry;
			// A fixed point x satisfies x = lat - offset(x), so its interpolated table value
			// equals the input. Averaging with the previous guess damps each step.
			xtry = (xtry + lat - dx) / 2.0;
			ytry = (ytry + lon - dy) / 2.0;
		}
		// The last guess is returned after ten rounds with no convergence test.
		return new double[] { xtry, ytry };
	}

	public static double[] convert2(double lat, double lon, Context context) {
		if (!tableInit)
			initTable(context);
		double xtry = lat, ytry = lon;
		for (int k = 0; k < 10; ++k) {
			if (xtry < 72.0 || xtry > 137.9 || ytry < 10.0
					|| ytry > 54.9)
				return null;
			int i = (int) ((xtry - 72.0) * 10.0);
			int j = (int) ((ytry - 10.0) * 10.0);

			double x1 = tableValue(0, i, j);
			double y1 = tableValue(1, i, j);
			double x2 = tableValue(0, i + 1, j);
			double y2 = tableValue(1, i + 1, j);
			double x3 = tableValue(0, i + 1, j + 1);
			double y3 = tableValue(1, i + 1, j + 1);
			double x4 = tableValue(0, i, j + 1);
			double y4 = tableValue(1, i, j + 1);

			double t = (xtry - 72.0 - 0.1 * i) * 10.0;
			double u = (ytry - 10.0 - 0.1 * j) * 10.0;
			double dx = (1.0 - t) * (1.0 - u) * x1 + (1.0 - u) * t * x2 + t * u * x3
					+ (1.0 - t) * u * x4 - xtry;
			double dy = (1.0 - t) * (1.0 - u) * y1 + (1.0 - u) * t * y2 + t * u * y3
					+ (1.0 - t) * u * y4 - ytry;
			xtry = (xtry + lat - dx) / 2.0;
			ytry = (ytry + lon - dy) / 2.0;
		}
		return new double[] { xtry, ytry };
	}

	/**
	 * Rebuilds one node by starting from ori[xy][x] and adding the deltas of rows 0 to y-1. For
	 * the second axis, each row also adds a fixed 10000. Example: xy 1 and y 3 gives ori plus
	 * three deltas plus 30000. Dividing by 100000 puts the result on the same scale as convert's
	 * flat tables. The cost grows with y on every lookup.
	 */
	public static double tableValue(int xy, int x, int y) {
		int result = ori[xy][x];
		for (int i = 0; i < y; ++i) {
			result += dx[xy][i][x];
			if (xy == 1)
				result += 10000;
		}

		return result / 100000.0;
	}
}
