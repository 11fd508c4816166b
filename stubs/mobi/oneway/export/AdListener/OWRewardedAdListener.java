// Stand-in for the Oneway ad SDK (ad service not rebuilt here): reward ad callbacks.
package mobi.oneway.export.AdListener;

public interface OWRewardedAdListener extends OWAdListener {
}
