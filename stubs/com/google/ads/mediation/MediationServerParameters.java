// Stand-in for the older ads API's MediationServerParameters: base of the settings an adapter gets
// from the server.
package com.google.ads.mediation;

public abstract class MediationServerParameters {
}
