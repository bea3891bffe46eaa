// Stand-in for the Egret engine (not rebuilt): what the game's script can call.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
