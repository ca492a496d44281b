/*
 * Adds one activity route, keyed /builtinapp_kaoqindaoka/1 and opening KQDK_MainActivity, to the
 * route map that ARouter passes in when it loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrotia.baidu.KQDK_MainActivity;

import java.util.Map;

public class ARouter$$Group$$builtinapp_kaoqindaoka implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The null argument registers no parameter types for this route.
    atlas.put("/builtinapp_kaoqindaoka/1", RouteMeta.build(RouteType.ACTIVITY, KQDK_MainActivity.class, "/builtinapp_kaoqindaoka/1", "builtinapp_kaoqindaoka", null, -1, -2147483648));
  }
}
