// Stand-in for the older ads API's NetworkExtras: marks the extras a host hands to an adapter.
package com.google.ads.mediation;

public interface NetworkExtras {
}
