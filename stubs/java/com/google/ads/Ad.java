// Stand-in for the ad SDK's Ad.
package com.google.ads;

public interface Ad {
}
