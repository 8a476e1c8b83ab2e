// Stand-in for Weex's callback to the page: each result goes back through it.
package com.taobao.weex.bridge;

public interface JSCallback {
    /**
     * Weex's JSCallback also has invoke.
     */
    void invokeAndKeepAlive(Object data);
}
