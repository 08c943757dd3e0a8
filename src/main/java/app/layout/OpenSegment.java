package app.layout;

/**
 * Marks the start or end of a run of overlapping vertices. A start marker
 * ends at the end of its run, so no lane boundary falls inside the run.
 */
class OpenSegment extends Breakpoint {
   final boolean start;
   double end;

   OpenSegment(double position, boolean start) {
      this.position = position;
      this.start = start;
      end = position;
   }

   double getEnd() {
      return end;
   }
}
