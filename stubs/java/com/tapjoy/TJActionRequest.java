// Stand-in for a Tapjoy purchase/reward request (not served).
package com.tapjoy;

public interface TJActionRequest {
    String getRequestId();
}
