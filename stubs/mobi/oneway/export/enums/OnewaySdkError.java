// Stand-in for the Oneway ad SDK (ad service not rebuilt here): its error kinds.
package mobi.oneway.export.enums;

public enum OnewaySdkError { PLACEMENT_EMPTY, LOAD_ERROR, SHOW_ERROR }
