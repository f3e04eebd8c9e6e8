package net.gallevio.lw.utils;

import java.util.Arrays;
import java.util.List;

/**
 * Plane geometry for the group photo: distances and whether a point lies inside a polygon.
 */
public class CoordinateUtils {

    public static class Point {
        private float x;
        private float y;

        public Point(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        @Override
        public String toString() {
            return "(" + x + "," + y + ")";
        }
    }

    /**
     * The diagonal of a width × height rectangle.
     */
    public static double caculate(int width, int height) {
        return Math.hypot(width, height);
    }

    public static double caculateDistance(Point a, Point b) {
        return caculateDistance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    public static double caculateDistance(float x1, float y1, float x2, float y2) {
        return Math.hypot(x2 - x1, y2 - y1);
    }

    public static boolean isPolygonContainPoint(Point point, Point[] polygon) {
        return isPtInPoly(point, Arrays.asList(polygon));
    }

    /**
     * Ray casting: a point is inside when a ray from it crosses the polygon's edges an odd number of times.
     */
    public static boolean isPtInPoly(Point point, List<Point> polygon) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            Point a = polygon.get(i);
            Point b = polygon.get(j);
            if ((a.getY() > point.getY()) != (b.getY() > point.getY())
                    && point.getX() < (b.getX() - a.getX()) * (point.getY() - a.getY()) / (b.getY() - a.getY()) + a.getX()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
