// Stand-in for CountdownView's DynamicConfig: the colours that CountdownView.dynamicShow applies.
package cn.iwgang.countdownview;

/**
 * Carries only two colours, while the library's builder also sets sizes, suffixes and shown units.
 */
public final class DynamicConfig {
    final Integer timeTextColor;
    final Integer suffixTextColor;

    private DynamicConfig(Builder builder) {
        timeTextColor = builder.timeTextColor;
        suffixTextColor = builder.suffixTextColor;
    }

    public static final class Builder {
        private Integer timeTextColor;
        private Integer suffixTextColor;

        public Builder setTimeTextColor(int color) {
            timeTextColor = color;
            return this;
        }

        public Builder setSuffixTextColor(int color) {
            suffixTextColor = color;
            return this;
        }

        public DynamicConfig build() {
            return new DynamicConfig(this);
        }
    }
}
