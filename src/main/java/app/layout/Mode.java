package app.layout;

/**
 * How a route leg runs: straight on along its direction, or sideways to the
 * left or right of it. Sideways legs weigh more.
 */
public enum Mode {

   STRAIGHT(1.0), LEFT(2.0), RIGHT(2.0);

   Mode(double weight) {
      this.weight = weight;
   }

   public double getWeight() {
      return weight;
   }

   private final double weight;
}
