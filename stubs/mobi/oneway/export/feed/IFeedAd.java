// Stand-in for the Oneway ad SDK (ad service not rebuilt here): one feed ad.
package mobi.oneway.export.feed;

public interface IFeedAd {
    String getTitle();
}
