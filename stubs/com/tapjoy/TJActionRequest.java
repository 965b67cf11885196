// Stand-in for Tapjoy's TJActionRequest (the SDK is not served here): a type only.
package com.tapjoy;

public interface TJActionRequest {
}
