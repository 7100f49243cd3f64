// Stand-in for the Snebula ad SDK (ad service; not rebuilt): the line item a reward callback names.
package com.snebula.ads.core.api.model;

public interface ILineItem {
}
