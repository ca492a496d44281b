/*
 * A keyed collection of BDPackage instances indexed by package ID. The varargs constructor sizes
 * itself to the argument count and adds the packages in order.
 */
package nari.pi3000.mobile.util.biz;

import nari.pi3000.mobile.core.KeyedCollection;

/**
 * 业务数据包的集合。
 * 
 */
@SuppressWarnings("javadoc")
public class BDPackageCollection extends KeyedCollection<String, BDPackage>
{
  private static final long serialVersionUID = -930345596165081044L;

  public BDPackageCollection()
  {
    super();
  }

  public BDPackageCollection(int p_initialCapacity)
  {
    super(p_initialCapacity);
  }

  public BDPackageCollection(BDPackage... p_packages)
  {
    super(p_packages.length);
    for(BDPackage p : p_packages)
      this.add(p);
  }

  @Override
  protected String getKeyForItem(BDPackage p_item)
  {
    // The key is read from the packageID JSON value, so a package without one gives a null key.
    return p_item.getPackageID();
  }
}
