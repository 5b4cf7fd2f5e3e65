// Stand-in for Play services' ConnectionResult: empty.
package com.google.android.gms.common;

public class ConnectionResult {
}
