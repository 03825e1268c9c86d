// Stand-in for the Facebook Audience Network SDK (not served here): nothing ever loads.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as destroy().
 */
public interface Ad {
}
