package com.example.adjust;

import com.example.adjust.Tools.ABTest;

import java.util.List;

/**
 * The reply of the user config request (HttpAll.updateUserConfig): a code and the A/B tests.
 */
public class ABTestResult {
    public int code;
    public Data data;

    public static class Data {
        public List<ABTest> abtest;
    }
}
