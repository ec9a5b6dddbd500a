/*
 * Turns a PingResponse into a Subscription, copying fields in order and reducing the active
 * subscription to an int id. An empty or null value gives 0; otherwise the URI's last path segment
 * is parsed, so "plans/42" gives 42, and a non-numeric or missing segment throws from parseInt.
 */
package rennoria.android.mvp.vpn.mapper;

import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.functions.Function;

import rennoria.android.mvp.model.api.response.PingResponse;
import rennoria.android.mvp.model.plan.Subscription;

public class ServerMapper implements Function<PingResponse, Subscription> {
    @Override
    public Subscription apply(PingResponse response) throws Exception {
        return new Subscription(
                response.getId(), response.getEmail(),
                response.getDataConsumed(),
                response.isPremiumConsidered(),
                response.getPercentConsumed(),
                response.getQuotaMaxAllowed(),
                response.isPremium(),
                response.isTrialEligible(),
                TextUtils.isEmpty(response.getActiveSubscription())
                ? 0
                : Integer.parseInt(
                        Uri.parse(response.getActiveSubscription())
                           .getLastPathSegment()
                ),
                response.getMembershipType()
        );
    }
}
