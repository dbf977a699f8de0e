/*
 * Arithmetic mean of the array given at construction. An empty array divides 0 by 0 and gives NaN.
 */
package app.util2;

/**
 * 平均值计算
 */

public class Average {
    private double[] values;
    private int count;

    public Average(double[] values){
        this.values = values;
        this.count = values.length;
    }

    public double average(){
        double sum = 0;
        for (double value : values){
            sum += value;
        }
        return sum/count;
    }
}
