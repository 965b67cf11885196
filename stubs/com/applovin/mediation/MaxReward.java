// Stand-in for AppLovin MAX's MaxReward (the SDK is not served here): the reward a stand-in rewarded ad grants.
package com.applovin.mediation;

public class MaxReward {
}
