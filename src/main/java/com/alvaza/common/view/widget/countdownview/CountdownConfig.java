/*
 * Holds display settings for a countdown view: text style, labels and margins for each time unit,
 * visibility flags and an optional separator style. Values are set through the nested Builder.
 * build() first normalizes them, turning out-of-range numbers into null, and then wraps the
 * builder itself in a CountdownConfig whose getters read straight from it. Every setting except
 * showSeparator is a boxed type, so null can mean the value was not given. SeparatorStyle is a
 * separate object with chained setters, and its isSet flag tells normalize whether any of its
 * values were supplied.
 */
package com.alvaza.common.view.widget.countdownview;

import android.graphics.Typeface;

/**
 * 倒计时配置类
 */
public class CountdownConfig {

    /**
     * The config keeps the Builder itself rather than copying its fields, so setter calls made on
     * that same Builder after build() also show through this config's getters.
     */
    private Builder builder;

    /**
     * Private, so instances come only from Builder.build(), which has already normalized the
     * builder passed here.
     */
    private CountdownConfig(Builder builder) {
        this.builder = builder;
    }

    public Typeface getTypeface() {
        return builder.typeface;
    }

    /**
     * Null when no size was set, or when normalize dropped a size of zero or less.
     */
    public Float getTextSize() {
        return builder.textSize;
    }

    public Integer getTextColor() {
        return builder.textColor;
    }

    public Boolean isBold() {
        return builder.bold;
    }

    /**
     * Null when unset, or when the builder's value was zero or negative.
     */
    public Float getShadowRadius() {
        return builder.shadowRadius;
    }

    public Integer getGravity() {
        return builder.gravity;
    }

    public Boolean isVisible() {
        return builder.visible;
    }

    public String getDayText() {
        return builder.dayText;
    }

    public String getHourText() {
        return builder.hourText;
    }

    public String getMinuteText() {
        return builder.minuteText;
    }

    public String getSecondText() {
        return builder.secondText;
    }

    public String getMillisecondText() {
        return builder.millisecondText;
    }

    public String getSeparatorText() {
        return builder.separatorText;
    }

    /**
     * Only 0, 1 or 2 survive normalize; any other value comes back as null.
     */
    public Integer getAlignment() {
        return builder.alignment;
    }

    public Float getDayMargin() {
        return builder.dayMargin;
    }

    public Float getHourMargin() {
        return builder.hourMargin;
    }

    public Float getMinuteMargin() {
        return builder.minuteMargin;
    }

    public Float getSecondMargin() {
        return builder.secondMargin;
    }

    public Float getMillisecondMargin() {
        return builder.millisecondMargin;
    }

    public Float getSeparatorMargin() {
        return builder.separatorMargin;
    }

    public Float getBottomMargin() {
        return builder.bottomMargin;
    }

    public Float getLeftPadding() {
        return builder.leftPadding;
    }

    public Float getRightPadding() {
        return builder.rightPadding;
    }

    public Float getLineSpacing() {
        return builder.lineSpacing;
    }

    /**
     * The builder stores this flag as a primitive boolean, so unlike the other flags it is never
     * null and is false unless set.
     */
    public Boolean isShowSeparator() {
        return builder.showSeparator;
    }

    /**
     * Null when no style was given, or when none of its setters had been called before build().
     */
    public SeparatorStyle getSeparatorStyle() {
        return builder.separatorStyle;
    }

    public Boolean isShowDay() {
        return builder.showDay;
    }

    public Boolean isShowHour() {
        return builder.showHour;
    }

    public Boolean isShowMinute() {
        return builder.showMinute;
    }

    public Boolean isShowSecond() {
        return builder.showSecond;
    }

    public Boolean isShowMillisecond() {
        return builder.showMillisecond;
    }

    /**
     * Collects settings through chained setters that return this; fields left untouched stay null.
     */
    public static class Builder {
        private Typeface typeface;
        private Float textSize;
        private Integer textColor;
        private Boolean bold;
        private Float shadowRadius;
        private Integer gravity;
        private Integer alignment;
        private Boolean visible;
        private String dayText;
        private String hourText;
        private String minuteText;
        private String secondText;
        private String millisecondText;
        private String separatorText;
        private Float dayMargin;
        private Float hourMargin;
        private Float minuteMargin;
        private Float secondMargin;
        private Float millisecondMargin;
        private Float separatorMargin;
        private Float bottomMargin;
        private Float leftPadding;
        private Float rightPadding;
        private Float lineSpacing;
        private Boolean showDay;
        private Boolean showHour;
        private Boolean showMinute;
        private Boolean showSecond;
        private Boolean showMillisecond;
        private boolean showSeparator;
        private SeparatorStyle separatorStyle;

        public Builder setTypeface(Typeface typeface) {
            this.typeface = typeface;
            return this;
        }

        /**
         * The int argument is boxed, so once this is called textColor is non-null.
         */
        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Runs on every build() and rewrites invalid values in place. For example, textSize -3f
         * becomes null and alignment 3 becomes null, while alignment 2 is kept.
         */
        private void normalize() {
            if (textSize != null && textSize <= 0) {
                textSize = null;
            }
            if (shadowRadius != null && shadowRadius <= 0) {
                shadowRadius = null;
            }
            // A style object whose setters were never called carries no values, so it is dropped
            // entirely.
            if (separatorStyle != null && !separatorStyle.isSet) {
                separatorStyle = null;
            }
            // Clears options that belong to modes not switched on. Dash length and start margin
            // need dashed to be true, and background colour, corner radius and end margin need
            // rounded to be true; a null flag counts as off.
            if (separatorStyle != null) {
                Boolean dashed = separatorStyle.isDashed();
                if (dashed == null || !dashed) {
                    // These setters also set isSet, which changes nothing here because the style
                    // is already known to be set.
                    separatorStyle.setDashLength(null);
                    separatorStyle.setMarginStart(null);
                }

                Boolean rounded = separatorStyle.isRounded();
                if (rounded == null || !rounded) {
                    separatorStyle.setBackgroundColor(null);
                    separatorStyle.setCornerRadius(null);
                    separatorStyle.setMarginEnd(null);
                }

                // A separator size of zero or less is treated as unset.
                if (separatorStyle.getSize() != null && separatorStyle.getSize() <= 0) {
                    separatorStyle.setSize(null);
                }
            }
            if (alignment != null && (alignment < 0 || alignment > 2)) {
                alignment = null;
            }
        }

        /**
         * Normalizes and then hands over this same builder, so calling build() twice returns two
         * configs that share one builder.
         */
        public CountdownConfig build() {
            normalize();

            return new CountdownConfig(this);
        }
    }

    /**
     * 分隔符样式配置
     */
    public static class SeparatorStyle {
        /**
         * Turned on by any setter, even one passed null, and read by normalize to decide whether
         * the style was used.
         */
        private boolean isSet;
        private Integer color;
        private Float size;
        private Float strokeWidth;
        private Boolean dashed;
        private Integer dashLength;
        private Float marginStart;
        private Boolean rounded;
        private Integer backgroundColor;
        private Float cornerRadius;
        private Float marginEnd;

        public SeparatorStyle setSize(Float size) {
            this.isSet = true;
            this.size = size;
            return this;
        }

        public SeparatorStyle setMarginStart(Float marginStart) {
            this.isSet = true;
            this.marginStart = marginStart;
            return this;
        }

        public SeparatorStyle setDashLength(Integer dashLength) {
            this.isSet = true;
            this.dashLength = dashLength;
            return this;
        }

        public SeparatorStyle setMarginEnd(Float marginEnd) {
            this.isSet = true;
            this.marginEnd = marginEnd;
            return this;
        }

        public SeparatorStyle setBackgroundColor(Integer backgroundColor) {
            this.isSet = true;
            this.backgroundColor = backgroundColor;
            return this;
        }

        public SeparatorStyle setCornerRadius(Float cornerRadius) {
            this.isSet = true;
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Integer getColor() {
            return color;
        }

        public Float getSize() {
            return size;
        }

        public Float getStrokeWidth() {
            return strokeWidth;
        }

        public Boolean isDashed() {
            return dashed;
        }

        public Integer getDashLength() {
            return dashLength;
        }

        public Float getMarginStart() {
            return marginStart;
        }

        public Boolean isRounded() {
            return rounded;
        }

        public Integer getBackgroundColor() {
            return backgroundColor;
        }

        public Float getCornerRadius() {
            return cornerRadius;
        }

        public Float getMarginEnd() {
            return marginEnd;
        }
    }
}
