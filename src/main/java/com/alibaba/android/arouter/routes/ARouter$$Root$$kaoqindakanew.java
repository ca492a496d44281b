/*
 * Maps each group name to the class that holds that group's routes, so ARouter can find the class
 * to load for a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$kaoqindakanew implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // Each key matches the first path segment of the routes that its group class adds.
    routes.put("BqDetailActivity", ARouter$$Group$$BqDetailActivity.class);
    routes.put("builtinapp_kaoqindaoka", ARouter$$Group$$builtinapp_kaoqindaoka.class);
  }
}
