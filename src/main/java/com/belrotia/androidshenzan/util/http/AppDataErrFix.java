/*
 * Hook that rewrites the raw response text before it is parsed.
 */
package com.belrotia.androidshenzan.util.http;

public interface AppDataErrFix {
    public String FixData(String data);
}
