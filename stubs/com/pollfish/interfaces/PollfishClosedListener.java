// Survey SDK stand-in: a listener.
package com.pollfish.interfaces;

public interface PollfishClosedListener {
    void onPollfishClosed();
}
