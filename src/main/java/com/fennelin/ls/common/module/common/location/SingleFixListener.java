/*
 * A location listener that takes one fix from the client held by LocationClientHolder and then
 * stops that client. Null fixes and fixes in scientific notation are failures: message 0 goes to
 * the holder's handler, and onStop goes to its listener. A valid fix is saved through
 * LocationManager, sent to the handler as message 1 with the BDLocation, and passed to the
 * listener as the LocationInfo reloaded from storage.
 */
package com.fennelin.ls.common.module.common.location;

import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Handles one fix per start: the client is stopped on the first callback, so every request
 * produces exactly one success or failure report.
 */
final class SingleFixListener implements BDLocationListener
{
    /**
     * Owner of everything this listener touches: the client, the registered listener, the handler,
     * the result listener and the context.
     */
    final LocationClientHolder holder;

    SingleFixListener(LocationClientHolder locationclientholder)
    {
        holder = locationclientholder;
    }

    @Override
    public final void onReceiveLocation(BDLocation bdlocation)
    {
        // The isStarted check skips stop on a client that never started or was already stopped.
        if(holder.client != null && holder.client.isStarted())
        {
            // Unregister before stop so no further callback reaches this listener.
            holder.client.unRegisterLocationListener(holder.listener);
            holder.client.stop();
        }
        // A null fix is reported as failure: onStop to the listener and message 0 to the handler.
        if(bdlocation == null)
        {
            if(holder.getListener() != null)
                holder.getListener().onStop();
            if(holder.handler != null)
                holder.handler.sendEmptyMessage(0);
        } else
        {
            // Double.toString switches to E notation when the magnitude is below 0.001 or at least
            // 10^7. So 0.0005 prints as 5.0E-4 and is rejected, while 0.0 prints as 0.0 and is
            // accepted.
            double latitude = bdlocation.getLatitude();
            double longitude = bdlocation.getLongitude();
            // Coordinates printed in scientific notation are treated as invalid
            if(String.valueOf(latitude).contains("E") || String.valueOf(longitude).contains("E"))
            {
                if(holder.handler != null)
                    holder.handler.sendEmptyMessage(0);
                if(holder.getListener() != null)
                    holder.getListener().onStop();
            } else
            {
                // Only a valid fix is saved, and the listener gets the stored copy reloaded
                // through loadLocation.
                LocationManager.getInstance().saveLocation(bdlocation);
                if(holder.handler != null)
                {
                    // obtainMessage takes a pooled Message that already targets this handler.
                    Message message = holder.handler.obtainMessage();
                    // what 1 marks success and 0 failure; obj carries the BDLocation.
                    message.what = 1;
                    message.obj = bdlocation;
                    holder.handler.sendMessage(message);
                }
                if(holder.getListener() != null)
                    holder.getListener().onLocated(LocationManager.getInstance().loadLocation(holder.context));
            }
            // Logged for both accepted and rejected fixes, never for null.
            Log.i("LocationProvider", "longitude=" + longitude + ",latitude=" + latitude);
        }
    }

    /**
     * POI callbacks are ignored, so only onReceiveLocation ends a request.
     */
    @Override
    public final void onReceivePoi(BDLocation bdlocation)
    {
    }
}
