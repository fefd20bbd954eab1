/*
 * Turns the name of a board form into six lists of image ids, one per stacked layer, bottom layer
 * first. The constructor picks the form's drawing, a set of string rows for each layer. Each of
 * layer1 to layer6 then walks one drawing cell by cell and gives every cell an empty, an under or
 * a tile image. Tile images come from tileImages through the shared counter nextTile, so the six
 * calls together deal the images across the layers in call order. Whether a drawn cell is covered
 * is read from the next layer's drawing at the same row and column, so a layer depends on the
 * drawing above it but not on any earlier call.
 */
package com.valmelin.mahjong2;

import java.util.ArrayList;

/**
 * Lays one board form out on the six stacked layers. Each layer is drawn below as rows of the
 * form's cells per row (the spanCount that FormOfGame sets): '#' is a cell that holds a tile, '.'
 * a cell with none. Layers 2 to 6 hold as many cells as getSizeOfTitles counts for the form, so
 * each hides when it is cleared, and every cell stands on a cell of the layer below. A layer the
 * form hides is empty.
 */
public class LogicOfFigure {
    /**
     * Image ids handed out to the uncovered drawn cells, read from index 0 upward and never
     * changed here. It needs at least as many entries as the form has uncovered drawn cells, or
     * layer throws IndexOutOfBoundsException from get.
     */
    private final ArrayList<Integer> tileImages;
    /**
     * One entry per layer, bottom first, so layerN reads layers[N - 1]; each entry is a drawing
     * whose strings are rows and whose '#' chars are drawn cells. It starts as an empty array
     * rather than null, so for a form that no case matches, layer finds layerIndex past the end
     * and returns an empty list instead of failing.
     */
    private String[][] layers = new String[0][];
    // Index of the next image of tileImages that an open cell takes.
    private int nextTile = 0;

    /**
     * Only picks the form's drawing. An unknown form has no layers, so every layer is empty.
     */
    public LogicOfFigure(ArrayList<Integer> tileImages, String formOfField) {
        // Only the reference is stored, so later changes the caller makes to the list are seen by
        // layer.
        this.tileImages = tileImages;
        // A switch on a String compares with equals, so names must match exactly, case included; a
        // null formOfField throws NullPointerException here before any case is tried.
        switch (formOfField) {
            // Anchor drawings are ten columns wide with 9, 9, 9, 8, 6 and 6 rows, so its layer
            // lists hold 90, 90, 90, 80, 60 and 60 cells. Row 0 of the first two drawings shows
            // the covering rule: under '....##....' lies '...####...', so columns 3 and 6 of
            // layer1 take images while columns 4 and 5 become under.
            case "anchor":
                // a ring, a shank with its stock, and the arms curving up at the crown
                layers = new String[][]{
                        {
                                "...####...",
                                "....##....",
                                ".########.",
                                "....##....",
                                "....##....",
                                "....##....",
                                "#...##...#",
                                "##..##..##",
                                ".########."
                        },
                        {
                                "....##....",
                                "....##....",
                                "..######..",
                                "....##....",
                                "....##....",
                                "....##....",
                                "....##....",
                                ".#..##..#.",
                                "...####..."
                        },
                        {
                                "....##....",
                                "....##....",
                                "..######..",
                                "....##....",
                                "....##....",
                                "....##....",
                                "....##....",
                                "....##....",
                                "....##...."
                        },
                        {
                                "....##....",
                                "....##....",
                                "...####...",
                                "....##....",
                                "....##....",
                                "....##....",
                                "....##....",
                                "....##...."
                        },
                        {
                                "..........",
                                "....##....",
                                "...####...",
                                "....##....",
                                "....##....",
                                "....#....."
                        },
                        {
                                "..........",
                                "..........",
                                "...####...",
                                "....##....",
                                "....##....",
                                "....#....."
                        }
                };
                break;
            // Only three drawings, so layer4, layer5 and layer6 return empty lists. The second and
            // third drawings have seven rows, so their lists hold 70 cells against 90 for layer1,
            // and layer1's rows 7 and 8 have nothing above them and take images.
            case "column":
                // a capital, a shaft and a base; the upper layers stand on the shaft
                layers = new String[][]{
                        {
                                "##########",
                                ".########.",
                                "..######..",
                                "..######..",
                                "..######..",
                                "..######..",
                                "..######..",
                                ".########.",
                                "##########"
                        },
                        {
                                "..........",
                                "..######..",
                                "..######..",
                                "..######..",
                                "..######..",
                                "..######..",
                                "..######.."
                        },
                        {
                                "..........",
                                "...####...",
                                "...####...",
                                "...####...",
                                "....##....",
                                "....##....",
                                "....##...."
                        }
                };
                break;
            // The braces give body its own scope inside the switch, so it cannot clash with locals
            // that other cases declare.
            case "spider": {
                // a body with eight legs; two layers of body and one tile on top
                String[] body = {
                        "..........",
                        "..........",
                        "...####...",
                        "..######..",
                        "..######..",
                        "...####...",
                        "....#....."
                };
                // The same body array fills the second and third slots, and since a drawing lies
                // exactly on itself, every drawn cell of layer2 has a layer3 cell above it and
                // becomes under, taking no image. Only layer3's open cells and the single top cell
                // take images; that top cell at row 4, column 4 turns the body cell below it in
                // layer3 into under. Four drawings mean layer5 and layer6 are empty.
                layers = new String[][]{
                        {
                                "#........#",
                                ".#..##..#.",
                                "..######..",
                                "#.######.#",
                                ".########.",
                                "#.######.#",
                                "..######..",
                                ".#..##..#.",
                                "#........#"
                        },
                        body,
                        body,
                        {
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "....#....."
                        }
                };
                break;
            }
            // The last two drawings have four rows, so layer5 and layer6 hold 40 cells each, and
            // layer4's rows 4 to 8 have nothing above them. In layer5, rows 2 and 3 '...####...'
            // lie under '....##....', so their columns 3 and 6 take images and columns 4 and 5
            // become under.
            case "maya":
                // a stepped pyramid with its stair running down to the bottom row
                layers = new String[][]{
                        {
                                ".########.",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                ".########."
                        },
                        {
                                "..........",
                                ".########.",
                                ".########.",
                                ".########.",
                                ".########.",
                                ".########.",
                                "....##....",
                                "....##....",
                                "....#....."
                        },
                        {
                                "..........",
                                "...####...",
                                "..######..",
                                "..######..",
                                "..######..",
                                "..######..",
                                "....##....",
                                "....##....",
                                "....#....."
                        },
                        {
                                "..........",
                                "....##....",
                                "...####...",
                                "...####...",
                                "...####...",
                                "....##....",
                                "....##....",
                                "....##....",
                                "....#....."
                        },
                        {
                                "..........",
                                "..........",
                                "...####...",
                                "...####..."
                        },
                        {
                                "..........",
                                "..........",
                                "....##....",
                                "....##...."
                        }
                };
                break;
            // Braced for the same reason as spider; fort also declares a local named walls, which
            // would clash with this one without its own scope.
            case "maze": {
                // a floor whose open cells are the paths, walls two layers high, and an outer wall above
                String[] walls = {
                        "##########",
                        "#...#.#..#",
                        "#.#.#.##.#",
                        "#.#...#..#",
                        "#.#####.##",
                        "#.#...#..#",
                        "####.##.##",
                        "#......#.#",
                        "##########"
                };
                // Every drawn cell of outerWall lies on a drawn cell of walls at the same row and
                // column, so stacking it turns 31 of the 57 walls cells below it into under.
                String[] outerWall = {
                        "####..####",
                        "#........#",
                        "#........#",
                        "#........#",
                        "#........#",
                        "#........#",
                        "#........#",
                        "#........#",
                        "####.#####"
                };
                // Worked count: the floor draws 90 cells and 57 lie under walls, so 33 take
                // images; the first walls copy is all under, the second gives 26 (57 less the 31
                // under outerWall), the two lower outerWall copies are all under and the top one
                // gives 31, so 90 images in all.
                layers = new String[][]{
                        {
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########",
                                "##########"
                        },
                        walls,
                        walls,
                        outerWall,
                        outerWall,
                        outerWall
                };
                break;
            }
            // Snake rows are nine columns wide, so each row adds nine cells and layer1 holds 72;
            // the fifth drawing has seven rows, giving 63 cells, and there is no sixth, so layer6
            // is empty.
            case "snake":
                // a body winding down the board, its spine on top
                layers = new String[][]{
                        {
                                "#########",
                                "#########",
                                ".......##",
                                "#########",
                                "#########",
                                "##.......",
                                "#########",
                                "#########"
                        },
                        {
                                "...######",
                                "...######",
                                ".......##",
                                "#########",
                                "#########",
                                "##.......",
                                "#########",
                                "#########"
                        },
                        {
                                "...######",
                                "...######",
                                ".......##",
                                "#########",
                                "#########",
                                "##.......",
                                "#########",
                                "#####...."
                        },
                        {
                                "...######",
                                "...######",
                                ".......##",
                                "#########",
                                "#########",
                                "##.......",
                                "#####....",
                                "#####...."
                        },
                        {
                                ".........",
                                "...######",
                                "........#",
                                "#########",
                                "#........",
                                "#........",
                                "###......"
                        }
                };
                break;
            // All six teeth drawings have nine rows of ten, so each layer list holds 90 cells. A
            // cell is under only where the next drawing has '#' in the same place: layer1's rows 0
            // and 8 are full but layer2 leaves columns 0 and 9 of those rows open, so those four
            // cells of layer1 take images.
            case "teeth":
                // the upper and lower jaw with their teeth; the jaws rise to the top layer
                layers = new String[][]{
                        {
                                "##########",
                                "##########",
                                "##..##..##",
                                "##..##..##",
                                "..........",
                                "..##..##..",
                                "..##..##..",
                                "##########",
                                "##########"
                        },
                        {
                                ".########.",
                                "##########",
                                "##..##..##",
                                "##..##..##",
                                "..........",
                                "..##..##..",
                                "..##..##..",
                                "##########",
                                ".########."
                        },
                        {
                                ".########.",
                                ".########.",
                                "##..##..##",
                                "..........",
                                "..........",
                                "..........",
                                "..##..##..",
                                ".########.",
                                ".########."
                        },
                        {
                                "..######..",
                                ".########.",
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                ".########.",
                                ".########."
                        },
                        {
                                "..######..",
                                "..######..",
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "...####...",
                                "...####..."
                        },
                        {
                                "...####...",
                                "...####...",
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "....##....",
                                "....##...."
                        }
                };
                break;
            // The tower drawings have 9, 9, 9, 9, 6 and 4 rows. Layer4's row 8 '....#.....' lies
            // in a row that layer5 does not draw, so that single cell takes an image.
            case "vavilon":
                // a tower that narrows as it rises
                layers = new String[][]{
                        {
                                "...####...",
                                "...####...",
                                "..######..",
                                "..######..",
                                ".########.",
                                ".########.",
                                "##########",
                                "##########",
                                "##########"
                        },
                        {
                                "....##....",
                                "...####...",
                                "...####...",
                                "..######..",
                                "..######..",
                                ".########.",
                                ".########.",
                                "##########",
                                "##########"
                        },
                        {
                                "..........",
                                "....##....",
                                "...####...",
                                "...####...",
                                "..######..",
                                "..######..",
                                ".########.",
                                ".########.",
                                "#########."
                        },
                        {
                                "..........",
                                "..........",
                                "....##....",
                                "...####...",
                                "...####...",
                                "..######..",
                                "..######..",
                                ".########.",
                                "....#....."
                        },
                        {
                                "..........",
                                "..........",
                                "..........",
                                "....##....",
                                "....##....",
                                "....##...."
                        },
                        {
                                "..........",
                                "..........",
                                "..........",
                                "....##...."
                        }
                };
                break;
            // Columns is twelve columns wide. Layer2 draws four one-cell pillars in all nine rows,
            // 36 cells, each on a drawn cell of layer1, and layer3 repeats only their row 0. So
            // layer2's row 0 cells become under and its other 32 take images, layer3's four cells
            // take images in a list of just 12, and layer1 gives 44 of its 80 drawn cells.
            case "columns":
                // four pillars between a top and a bottom beam, their capitals on top
                layers = new String[][]{
                        {
                                "############",
                                "##.##..##.##",
                                "##.##..##.##",
                                "##.##..##.##",
                                "##.##..##.##",
                                "##.##..##.##",
                                "##.##..##.##",
                                "##.##..##.##",
                                "############"
                        },
                        {
                                ".#.#....#.#.",
                                ".#.#....#.#.",
                                ".#.#....#.#.",
                                ".#.#....#.#.",
                                ".#.#....#.#.",
                                ".#.#....#.#.",
                                ".#.#....#.#.",
                                ".#.#....#.#.",
                                ".#.#....#.#."
                        },
                        {
                                ".#.#....#.#."
                        }
                };
                break;
            case "heart": {
                // a heart with a smaller heart stacked five layers high
                String[] heart = {
                        "..........",
                        "..##..##..",
                        ".########.",
                        "..######..",
                        "....##...."
                };
                // One heart array fills slots 2 to 6, so layers 2 to 5 are wholly under and only
                // layer6 deals images, 20 of them. The floor draws 52 cells and 20 lie under the
                // heart, leaving 32, so 52 images in all. The five-row heart drawings give lists
                // of 50 cells against 80 for the eight-row floor.
                layers = new String[][]{
                        {
                                ".##....##.",
                                "####..####",
                                "##########",
                                "##########",
                                ".########.",
                                "..######..",
                                "...####...",
                                "....##...."
                        },
                        heart,
                        heart,
                        heart,
                        heart,
                        heart
                };
                break;
            }
            // Braced so that this walls stays apart from the walls of the maze case.
            case "fort": {
                // walls with four towers, a gate at the bottom and a keep in the middle
                String[] walls = {
                        "##########",
                        "##......##",
                        "#........#",
                        "#........#",
                        "#...##...#",
                        "#...##...#",
                        "#........#",
                        "##......##",
                        "####..####"
                };
                // Every towers cell lies on a walls cell, so stacked on walls it turns 20 of that
                // copy's 40 cells into under.
                String[] towers = {
                        "##......##",
                        "##......##",
                        "..........",
                        "..........",
                        "....##....",
                        "....##....",
                        "..........",
                        "##......##",
                        "##......##"
                };
                // Counted layer by layer: the floor's 64 drawn cells less 40 under walls give 24
                // images, the first walls copy is all under, the second gives 20 (40 less 20 under
                // towers), the lower towers copy is all under, the upper gives 18 and the top two
                // cells give 2, so 64 in all.
                layers = new String[][]{
                        {
                                "##########",
                                "##########",
                                "##......##",
                                "##......##",
                                "##..##..##",
                                "##..##..##",
                                "##......##",
                                "##########",
                                "##########"
                        },
                        walls,
                        walls,
                        towers,
                        towers,
                        {
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "....##...."
                        }
                };
                break;
            }
            // Turtle rows are nine wide and there are five drawings, so layer6 is empty; the
            // drawings have 9, 7, 6, 5 and 5 rows, giving lists of 81, 63, 54, 45 and 45 cells.
            case "turtle":
                // head, legs and tail round a shell that rises to a ridge
                layers = new String[][]{
                        {
                                "....#....",
                                ".#.###.#.",
                                ".#######.",
                                "#########",
                                "#########",
                                "#########",
                                ".#######.",
                                ".#.###.#.",
                                "....#...."
                        },
                        {
                                ".........",
                                "....#....",
                                "...###...",
                                ".#######.",
                                ".#######.",
                                ".#######.",
                                "...###..."
                        },
                        {
                                ".........",
                                ".........",
                                "....#....",
                                "...###...",
                                "...###...",
                                "...###..."
                        },
                        {
                                ".........",
                                ".........",
                                ".........",
                                "...###...",
                                "...###..."
                        },
                        {
                                ".........",
                                ".........",
                                ".........",
                                "....#....",
                                "....#...."
                        }
                };
                break;
            // Each row ends in '.', so the board is ten columns wide though the largest square is
            // nine. Drawn counts are 81, 49, 25, 9 and 1; each square covers the middle of the one
            // below, so images taken are 32, 24, 16, 8 and 1, 81 in all, and layer6 is empty.
            case "pyramid":
                // squares of 9, 7, 5 and 3 cells a side, and one tile on top
                layers = new String[][]{
                        {
                                "#########.",
                                "#########.",
                                "#########.",
                                "#########.",
                                "#########.",
                                "#########.",
                                "#########.",
                                "#########.",
                                "#########."
                        },
                        {
                                "..........",
                                ".#######..",
                                ".#######..",
                                ".#######..",
                                ".#######..",
                                ".#######..",
                                ".#######..",
                                ".#######.."
                        },
                        {
                                "..........",
                                "..........",
                                "..#####...",
                                "..#####...",
                                "..#####...",
                                "..#####...",
                                "..#####..."
                        },
                        {
                                "..........",
                                "..........",
                                "..........",
                                "...###....",
                                "...###....",
                                "...###...."
                        },
                        {
                                "..........",
                                "..........",
                                "..........",
                                "..........",
                                "....#....."
                        }
                };
                break;
            case "whirlpool": {
                // a spiral stacked five layers high on a floor that also holds its top arm
                String[] spiral = {
                        "..........",
                        ".........#",
                        ".#######.#",
                        ".#.....#.#",
                        ".#.###.#.#",
                        ".#.#...#.#",
                        ".#.#####.#",
                        ".#.......#",
                        ".#########"
                };
                // The floor is spiral plus a full row 0; spiral's row 0 is empty, so the floor's
                // ten row-0 cells take images and its other 40 become under. The spiral copies in
                // layers 2 to 5 are all under and layer6 gives 40, so 50 images in all.
                layers = new String[][]{
                        {
                                "##########",
                                ".........#",
                                ".#######.#",
                                ".#.....#.#",
                                ".#.###.#.#",
                                ".#.#...#.#",
                                ".#.#####.#",
                                ".#.......#",
                                ".#########"
                        },
                        spiral,
                        spiral,
                        spiral,
                        spiral,
                        spiral
                };
                break;
            }
        }
    }

    /**
     * Each of the six layerN methods passes index N-1 to layer. Because nextTile carries over
     * between calls, the order of the calls decides which images land on which layer, and calling
     * one a second time deals further images and can run past the end of tileImages.
     */
    public ArrayList<Integer> layer1() {
        return layer(0);
    }

    public ArrayList<Integer> layer2() {
        return layer(1);
    }

    public ArrayList<Integer> layer3() {
        return layer(2);
    }

    public ArrayList<Integer> layer4() {
        return layer(3);
    }

    public ArrayList<Integer> layer5() {
        return layer(4);
    }

    public ArrayList<Integer> layer6() {
        return layer(5);
    }

    /**
     * Builds the cells of one layer, row after row, up to its last drawn row. A drawn cell that a
     * cell of the layer above lies on is R.drawable.under; removeUnderTitles turns it into a tile
     * once that cell is taken. Every other drawn cell takes the next image of tileImages, so the
     * layers must be asked for in order, layer1 first.
     */
    private ArrayList<Integer> layer(int layerIndex) {
        // A new list on each call, so no two layers share a list.
        ArrayList<Integer> cells = new ArrayList<>();
        // Past the last drawing there is nothing to lay out: this gives the empty upper layers of
        // short forms, such as layer4 to layer6 of column, and leaves nextTile untouched.
        if (layerIndex >= layers.length) {
            return cells;
        }
        String[] rows = layers[layerIndex];
        // The list grows by the row's width for each drawn row, so its size is rows times width, a
        // cell's index is row * width + column, and a drawing with fewer rows yields a shorter
        // list rather than one padded with empty cells.
        for (int row = 0; row < rows.length; row++) {
            for (int column = 0; column < rows[row].length(); column++) {
                // A '.' cell is empty whatever lies above it.
                if (!isDrawn(layerIndex, row, column)) {
                    cells.add(R.drawable.empty);
                } else if (isDrawn(layerIndex + 1, row, column)) {
                    // A drawn cell with a drawn cell directly above it, in the next drawing at the
                    // same row and column, is covered; it takes no image, so nextTile does not
                    // move.
                    cells.add(R.drawable.under);
                } else {
                    // Uncovered drawn cells read tileImages at nextTile and then advance it, so
                    // images are dealt in row-major order within a layer and onward across calls.
                    // When every drawn cell stands on a drawn cell below, the images dealt add up
                    // to the drawn cells of layer1, as in pyramid's 81.
                    cells.add(tileImages.get(nextTile++));
                }
            }
        }
        return cells;
    }

    /**
     * A cell counts as drawn only if its layer exists, its row exists in that layer's drawing and
     * the char there is '#'. The checks short-circuit left to right, so each array index is
     * reached only after its bound holds; the top drawing's cells thus never count as covered, and
     * rows a shorter upper drawing lacks count as open.
     */
    private boolean isDrawn(int layerIndex, int row, int column) {
        // The column is not bounds-checked, so each drawing's rows must be at least as wide as the
        // rows of the drawing below, or charAt throws StringIndexOutOfBoundsException when a lower
        // layer probes the one above.
        return layerIndex < layers.length && row < layers[layerIndex].length
                && layers[layerIndex][row].charAt(column) == '#';
    }
}
