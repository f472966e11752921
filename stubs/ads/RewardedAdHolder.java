// Stand-in for the ad helper's holder of the loaded rewarded ad: no ad ever loads, so it stays null.
package ads;

public class RewardedAdHolder {
    public static Object rewardedAd;
}
