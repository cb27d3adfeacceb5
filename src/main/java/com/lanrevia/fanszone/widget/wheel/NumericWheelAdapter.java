/*
 * Serves a consecutive range of integers to the wheel. Every number is converted to its decimal
 * string once, at construction, and the longest string length is cached. After that, item lookups
 * and getMaximumLength are plain array reads. getValue maps a wheel index back to its integer.
 */
package com.lanrevia.fanszone.widget.wheel;

/**
 * Numeric Wheel adapter.
 */
final class NumericWheelAdapter implements WheelAdapter {

    // Values
    private int[] numbers;
    private String[] strings;
    
    private int maxLength = 0;

    /**
     * Constructor
     * @param minValue    the wheel min value
     * @param maxValue    the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(buildRange(minValue, maxValue));
    }

    /**
     * Constructor
     * @param numbers the array of numbers
     */
    private NumericWheelAdapter(int[] numbers) {
        // An empty range is rejected here, which includes equal min and max values from the public
        // constructor.
        if (numbers == null || numbers.length == 0) {
        	throw new IllegalArgumentException("Numbers can not be empty.");
        }
        
        maxLength = 0;

        this.numbers = numbers;
        this.strings = new String[numbers.length];
        
        for (int i = numbers.length - 1; i >= 0; --i) {
        	this.strings[i] = String.valueOf(numbers[i]);
        	
        	// Cache the max string length
            maxLength = Math.max(maxLength, this.strings[i].length());
        }
    }
    
    private static int[] buildRange(int minValue, int maxValue) {
    	// The range starts at minValue and holds maxValue - minValue numbers, so 3 and 6 give 3,
    	// 4, 5.
    	final int length = maxValue - minValue;
    	
        int[] range = new int[length];
        for (int i = 0; i < length; ++i) {
            range[i] = minValue + i;
        }
        return range;
    }


    @Override
    public final int getItemsCount() {
        return strings == null ? 0 : strings.length;
    }
    
    public final int getValue(int index) {
    	return numbers[index];
    }
    
    @Override
    public final int getMaximumLength() {
        return maxLength;
    }

    @Override
    public final CharSequence getItem(int index) {
        return strings[index];
    }
}
