/*
 * Registers a center through the center client and then checks, through the route-path client,
 * that the center shows up as the only route and that the route version has grown. Both clients
 * use standIn's sender credentials and are shut down in the finally block.
 */
package com.inet.api.iws.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.inet.api.iws.StandIn;
import com.inet.api.iws.services.center.CenterServiceClient;
import com.inet.api.iws.services.center.model.RegisterCenterRequest;
import com.inet.api.iws.services.routepath.RoutePathServiceClient;
import com.inet.api.iws.services.routepath.model.GetVersionRequest;
import com.inet.api.iws.services.routepath.model.ListRoutePathRequest;
import com.inet.api.iws.services.routepath.model.ListRoutePathResult;
import com.inet.api.iws.services.routepath.model.RoutePath;

import org.junit.ClassRule;
import org.junit.Test;

public class CenterRoutePathTest {

    @ClassRule
    public static StandIn standIn = new StandIn();

    @Test
    public void registeredCenterGetsARoute() {
        CenterServiceClient centers = new CenterServiceClient(standIn.sender(), standIn.configuration());
        RoutePathServiceClient routes = new RoutePathServiceClient(standIn.sender(), standIn.configuration());
        try {
            // The version is read before registering, so the strict increase checked at the end
            // can be attributed to this registration.
            int version = routes.getVersion(new GetVersionRequest()).getVersion();
            RegisterCenterRequest center = new RegisterCenterRequest().withName("North").withCode("C-NORTH")
                    .withCommunicateViaMail(false).withHost("north.example.org");
            assertEquals("SUCCESS", centers.register(center).getMessage());
            // The same request again: the code now exists, so the message is CodeExist and not an
            // exception.
            assertEquals("CodeExist", centers.register(center).getMessage());

            ListRoutePathResult list = routes.listRoutePath(new ListRoutePathRequest());
            // This expects exactly one route, which can only hold while no other test in this
            // class registers a center on the shared class-rule standIn.
            assertEquals(1, list.getRoutePaths().size());
            RoutePath route = list.getRoutePaths().get(0);
            assertEquals("C-NORTH", route.getDestination());
            assertEquals("north.example.org", route.getNextHop());
            // One hop to a center whose next hop is its own host.
            assertEquals(Integer.valueOf(1), route.getMaxHop());
            // Strictly greater, so a route version that did not change fails the test.
            assertTrue(routes.getVersion(new GetVersionRequest()).getVersion() > version);
        } finally {
            centers.shutdown();
            routes.shutdown();
        }
    }
}
