// Stand-in for the ads SDK's AdRequest, which no registry here serves: it only keeps the keywords it
// is given, and nothing goes to a network.
package com.google.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest
{
    private final List<String> keywords = new ArrayList<String>();

    public void addKeyword(String keyword)
    {
        keywords.add(keyword);
    }

    public List<String> getKeywords()
    {
        return keywords;
    }
}
