// Stand-in for the Oneway ad SDK (ad service not rebuilt here): interstitial ad callbacks.
package mobi.oneway.export.AdListener;

public interface OWInterstitialAdListener extends OWAdListener {
}
