// Stand-in for the VPN client library's VpnStateService (the library is not served). No tunnel: connect
// goes CONNECTING, then CONNECTED when the profile's gateway accepts a TCP connection (tried off the main
// thread), else DISABLED with an error state; disconnect goes DISABLED. Listeners are told on the main thread.
package com.freetech.vpn.logic;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.freetech.vpn.data.VpnProfile;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VpnStateService extends Service {

    public enum State { DISABLED, CONNECTING, CONNECTED, DISCONNECTED, FAIL }

    public enum ErrorState { NO_ERROR, UNREACHABLE }

    public interface VpnStateListener {
        void stateChanged();
    }

    public class LocalBinder extends Binder {
        public VpnStateService getService() {
            return VpnStateService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<VpnStateListener> listeners = new CopyOnWriteArrayList<>();
    private State state = State.DISABLED;
    private ErrorState errorState = ErrorState.NO_ERROR;
    private int userTimeoutSeconds = 10;
    /** Counts connect/disconnect calls, so a late answer of an older attempt is dropped. */
    private int attempt;
    private volatile Socket pending;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public State getState() {
        return state;
    }

    public ErrorState getErrorState() {
        return errorState;
    }

    public void registerListener(VpnStateListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(VpnStateListener listener) {
        listeners.remove(listener);
    }

    public void setUserTimeout(int seconds) {
        userTimeoutSeconds = seconds;
    }

    public void connect(Bundle profileInfo, boolean fromScratch) {
        VpnProfile profile = (VpnProfile) profileInfo.getSerializable("profile");
        int current = ++attempt;
        setState(State.CONNECTING, ErrorState.NO_ERROR);
        Thread worker = new Thread(() -> {
            boolean reached;
            try (Socket socket = new Socket()) {
                pending = socket;
                socket.connect(new InetSocketAddress(profile.getGateway(), profile.getPort()),
                        userTimeoutSeconds * 1000);
                reached = true;
            } catch (Exception e) {
                reached = false;
            }
            boolean up = reached;
            mainHandler.post(() -> {
                if (current == attempt) {
                    setState(up ? State.CONNECTED : State.DISABLED, up ? ErrorState.NO_ERROR : ErrorState.UNREACHABLE);
                }
            });
        }, "vpn-connect");
        worker.setDaemon(true);
        worker.start();
    }

    public void disconnect() {
        attempt++;
        Socket socket = pending;
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ignored) {
            }
        }
        setState(State.DISABLED, ErrorState.NO_ERROR);
    }

    private void setState(State newState, ErrorState newError) {
        state = newState;
        errorState = newError;
        for (VpnStateListener listener : listeners) {
            listener.stateChanged();
        }
    }
}
