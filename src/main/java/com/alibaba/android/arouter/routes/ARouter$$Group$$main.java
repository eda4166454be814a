/*
 * Registers the two activity routes of the "main" group into the map the router passes in, keyed
 * by path string.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.solnelia.wifi.ui.CleanCompleteActivity;
import com.solnelia.wifi.ui.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key repeats the path given to build, so a lookup by path returns metadata naming the
    // same path and the "main" group.
    atlas.put("/main/complete", RouteMeta.build(RouteType.ACTIVITY, CleanCompleteActivity.class, "/main/complete", "main", null, -1, -2147483648));
    atlas.put("/main/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/main/splash", "main", null, -1, -2147483648));
  }
}
