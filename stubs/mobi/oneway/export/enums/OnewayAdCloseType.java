// Stand-in for the Oneway ad SDK (ad service not rebuilt here): how an ad was closed.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType { COMPLETED, SKIPPED, ERROR }
