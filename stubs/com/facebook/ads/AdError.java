// Stand-in for Facebook Audience Network's AdError (never reported here: ads are local blanks).
package com.facebook.ads;

public class AdError {
}
