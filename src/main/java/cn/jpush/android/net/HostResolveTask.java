/*
 * Resolves the first given host name to an InetAddress on a background thread. The result is null
 * when the lookup throws UnknownHostException.
 */
package cn.jpush.android.net;

import android.os.AsyncTask;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * DNS解析
 */
final class HostResolveTask extends AsyncTask<String, Void, InetAddress> {

    private HostResolveTask() {
    }

    HostResolveTask(byte marker) {
        this();
    }

    private static InetAddress resolve(String... domains) {
        InetAddress ia = null;
        try {
            // Only the first argument is used, so an empty argument array throws here.
            ia = InetAddress.getByName(domains[0]);
        } catch (UnknownHostException uhe) {
            // ignored.
        }
        return ia;
    }

    @Override
    protected final InetAddress doInBackground(String... domains) {
        return resolve(domains);
    }
}
