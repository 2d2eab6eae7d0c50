// Stand-in: the callback of a request sent through ConnectionsManager.
package org.telegram.tgnet;

public interface RequestDelegate {
    void run(d0_2 response, dr error);
}
