package com.example.adjust.Tools;

/**
 * One A/B test of the user config: its id and its window as epoch seconds.
 */
public class ABTest {
    public long id;
    public long start;
    public long end;

    public ABTest(long id, long start, long end) {
        this.id = id;
        this.start = start;
        this.end = end;
    }
}
