package com.veldarex.client.ui.fiftytones;

import java.util.List;

/**
 * A letter's strokes, in writing order: each stroke is its points [x, y], on a 100 by 100 grid.
 * The server sends the strokes as encodedData, which the callers wrap as {"data": ...}.
 */
public class WordPathData {

    public List<List<float[]>> data;

    public List<List<float[]>> getData() {
        return data;
    }
}
