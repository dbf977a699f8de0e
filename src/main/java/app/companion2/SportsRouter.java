/*
 * Process-wide holder that ties one host to the "/sports" route. attach stores the host and
 * registers a fresh SportsRouteListener with it. detach removes that same handler instance and
 * clears both fields, and getHost returns the attached host or null.
 */
package app.companion2;

import com.torsazo.health.companion.system.SystemModule;

import route.SportsRouteListener;

/**
 * 运动模块 "/sports" 路由注册
 */

public class SportsRouter {
    private static SportsRouter instance = new SportsRouter();
    private CompanionSportsHost host;
    // handler registered under "/sports"
    private SystemModule.RouteHandler routeHandler;

    private SportsRouter() {
    }

    public static SportsRouter getInstance() {
        return instance;
    }
    public static CompanionSportsHost getHost() {
        return getInstance().host;
    }

    /**
     * Must follow attach; otherwise host is null and this throws NullPointerException.
     */
    public void detach() {
        host.removeRouteHandler("/sports", routeHandler);
        routeHandler = null;
        host = null;
    }

    public void attach(CompanionSportsHost sportsHost) {
        this.host = sportsHost;
        this.routeHandler = new SportsRouteListener();
        host.addRouteHandler("/sports", routeHandler);

    }
}
