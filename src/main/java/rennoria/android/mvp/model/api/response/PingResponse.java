/*
 * Holds the account status that pingApi returns: identity, data use against a quota, premium and
 * trial flags, and subscription and membership strings. Gson fills each field from its snake_case
 * key. A missing key leaves a number at 0, a flag false and a string null, so a caller cannot tell
 * an absent value from a real zero or false.
 */
package rennoria.android.mvp.model.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PingResponse {

    @SerializedName("id")
    @Expose
    private int id;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Held as a long, so values beyond the int range still parse.
     */
    @SerializedName("data_consumed")
    @Expose
    private long dataConsumed;

    @SerializedName("is_premium_or_considered_as")
    @Expose
    private boolean premiumConsidered;

    @SerializedName("percent_consumed_on_current_period")
    @Expose
    private int percentConsumed;

    @SerializedName("quota_max_allowed")
    @Expose
    private long quotaMaxAllowed;

    @SerializedName("premium")
    @Expose
    private boolean premium;

    @SerializedName("is_trial_eligible")
    @Expose
    private boolean trialEligible;

    @SerializedName("active_subscription")
    @Expose
    private String activeSubscription;

    @SerializedName("membership_type")
    @Expose
    private String membershipType;

    public int getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public long getDataConsumed() {
        return dataConsumed;
    }

    public long getQuotaMaxAllowed() {
        return quotaMaxAllowed;
    }

    public boolean isPremiumConsidered() {
        return premiumConsidered;
    }

    public int getPercentConsumed() {
        return percentConsumed;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isTrialEligible() {
        return trialEligible;
    }

    public String getActiveSubscription() {
        return activeSubscription;
    }

    public String getMembershipType() {
        return membershipType;
    }

    @Override
    public String toString() {
        // Prints id, email, usage, both premium flags, the active subscription and the quota. It
        // leaves out trial eligibility and membership type and labels the text PingApiResponse.
        return "PingApiResponse{" +
                "id=" + id +
                "email='" + email + '\'' +
                ", dataConsumed=" + dataConsumed +
                ", isPremiumOrConsideredAs=" + premiumConsidered +
                ", percentConsumedOnCurrentPeriod=" + percentConsumed +
                ", activeSubscription=" + activeSubscription +
                ", quotaMaxAllowed=" + quotaMaxAllowed +
                ", premium=" + premium +
                '}';
    }
}
