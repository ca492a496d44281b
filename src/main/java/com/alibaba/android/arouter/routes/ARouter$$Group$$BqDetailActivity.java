/*
 * Adds one activity route, keyed /BqDetailActivity/1 and opening BqDetailActivity, to the route
 * map that ARouter passes in when it loads this group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elrotia.baidu.BqDetailActivity;

import java.util.Map;

public class ARouter$$Group$$BqDetailActivity implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps its capitals, while the stored path and group name are lowercase.
    atlas.put("/BqDetailActivity/1", RouteMeta.build(RouteType.ACTIVITY, BqDetailActivity.class, "/bqdetailactivity/1", "bqdetailactivity", null, -1, -2147483648));
  }
}
