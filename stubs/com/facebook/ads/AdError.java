// Stand-in for the Audience Network ad SDK: the error a failed load reports.
package com.facebook.ads;

public class AdError {
}
