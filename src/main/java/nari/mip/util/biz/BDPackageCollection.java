/*
 * Keyed collection of business packages in which each package is looked up by its package ID.
 */
package nari.mip.util.biz;

import nari.mip.core.KeyedCollection;

/**
 * 业务包集合。
 */
public class BDPackageCollection extends KeyedCollection<String, BDPackage> {
	public BDPackageCollection() {
	}

	public BDPackageCollection(int p_initialCapacity) {
		super(p_initialCapacity);
	}

	public BDPackageCollection(BDPackage... p_packages) {
		// Sized to the argument count before each package is added in order.
		super(p_packages.length);
		for (BDPackage p : p_packages) {
			this.add(p);
		}
	}

	private static final long serialVersionUID = -930345596165081044L;

	@Override
	protected String getKeyForItem(BDPackage p_item) {
		return p_item.getPackageID();
	}
}
