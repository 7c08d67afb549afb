/*
 * Interprets one instruction per call to execute, acting on parallel int and object arrays that
 * share a single top index. A caller sets pending and offset before the instructions that read
 * them, then reads outcomes from result and last. The constructors place their arguments in slots
 * 8 to 11, while the stack itself grows upward from slot 0.
 */
package com.stripe.cots.aidlservice;

/**
 Small stack machine: {@link #execute(int)} runs one instruction against an
 int stack and an object stack that share the same top index.
 */
public class Connect {
  /** Read cursor into the stacks, set by instruction 1. */
  private int readIndex;
  /** Last object taken off the object stack. */
  public Object last;
  /** Value produced by the last test or load instruction. */
  public int result;
  /** Object pushed by instructions 3 and 29. */
  public Object pending;
  /** Amount subtracted from the top index by instruction 1, pushed by instruction 13. */
  public int offset;
  public float spareFloat;
  public long spareLong;
  public double spareDouble;
  public double extraDouble;
  public float extraFloat;
  public long extraLong;

  /**
   * The five arrays are parallel stacks, so one slot index names the same position in each.
   * Pushing an int does not touch the object slot at that position, and pushes that reach slots 8
   * to 11 overwrite the constructor arguments.
   */
  private final int[] ints = new int[12];
  private final long[] longs = new long[12];
  private final float[] floats = new float[12];
  private final double[] doubles = new double[12];
  private final Object[] objects = new Object[12];
  /**
   * Points at the next free slot. A push beyond slot 11 throws ArrayIndexOutOfBoundsException.
   */
  private int top;

  public Connect() {
    top = 0;
    // Because readIndex starts at -1, running instruction 2 or 16 before instruction 1 throws an
    // index exception.
    readIndex = -1;
  }
  public Connect(Object param8) {
    objects[8] = param8;
    top = 0;
    readIndex = -1;
  }
  public Connect(Object param8, Object param9) {
    objects[8] = param8;
    objects[9] = param9;
    top = 0;
    readIndex = -1;
  }
  public Connect(Object param8, Object param9, int param10, int param11) {
    objects[8] = param8;
    objects[9] = param9;
    ints[10] = param10;
    ints[11] = param11;
    top = 0;
    readIndex = -1;
  }
  /**
   * Returns 0 for each of opcodes 1 to 64 and returns op unchanged for any other value, so a
   * nonzero return marks an unknown opcode. Errors such as a bad index or a failed cast surface as
   * exceptions.
   */
  public int execute(int op) {
    switch (op) {
      case 1:
        // Drops offset slots and aims readIndex at the new top, so instructions 2 and 16 then read
        // the dropped slots upward in the order they were pushed. For example, top 5 with offset 2
        // gives top 3, and reads then take slot 3 and then slot 4.
        readIndex = top -= offset;
        return 0;
      case 2:
        last = objects[readIndex++];
        // readIndex has already advanced, so the slot just read is readIndex-1.
        objects[readIndex-1] = null;  // Release reference.
        return 0;
      case 3:
        objects[top++] = pending;
        return 0;
      case 4:
        objects[top++] = objects[8];
        return 0;
      case 5:
        --top;
        // Pops an object and sets result to 1 when it is null and to 0 otherwise.
        result = objects[top] == null ? 1 : 0;
        objects[top]  = null;  // Release reference.
        return 0;
      case 6:
        ++top;
        objects[top-1] = objects[top-2];
        return 0;
      case 7:
        --top;
        objects[top]  = null;  // Release reference.
        ++top;
        objects[top-1]  = null;  // Release reference.
        return 0;
      case 8:
        // Takes the top object without lowering top, but still clears its slot.
        last = objects[top-1];
        objects[top-1]  = null;  // Release reference.
        return 0;
      case 9:
        ints[top++] = 2;
        return 0;
      case 10:
        --top;
        // Nets two pops: the remainder stays in the int slot just above the new top.
        ints[top-1] = ints[top - 1] % ints[top];
        --top;
        objects[top]  = null;  // Release reference.
        return 0;
      case 11:
        --top;
        ints[top-1] = ints[top - 1] % ints[top];
        return 0;
      case 12:
        --top;
        objects[top]  = null;  // Release reference.
        return 0;
      case 13:
        ints[top++] = offset;
        return 0;
      case 14:
        ints[top++] = 77;
        --top;
        // Pushes a constant, adds it into the int below, then duplicates the sum, for a net depth
        // of +1. For example, 3 becomes 80, 80.
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      case 15:
        ints[top++] = 128;
        --top;
        // Java % keeps the sign of the dividend, so a negative value reduces to a number from -127
        // to 0.
        ints[top-1] = ints[top - 1] % ints[top];
        return 0;
      case 16:
        // Reads at readIndex and advances it, leaving top unchanged.
        result = ints[readIndex++];
        return 0;
      case 17:
        --top;
        result = ints[top] == 0 ? 1 : 0;
        return 0;
      case 18:
        objects[top++] = null;
        return 0;
      case 19: {
        Object value = objects[top-1];
        objects[top-1] = null;
        // Replaces the top object with its int[] length in the same slot. A non-array object
        // throws ClassCastException and null throws NullPointerException.
        ints[top-1] = ((int[])value).length;
        return 0;
      }
      case 20:
        ints[top++] = 35;
        return 0;
      case 21:
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        // After the add-and-duplicate, pushes 128 for a later modulo, for a net depth of +2.
        ints[top++] = 128;
        return 0;
      case 22:
        --top;
        // Has the opposite sense of instruction 17: result is 1 for a nonzero int.
        result = ints[top] == 0 ? 0 : 1;
        return 0;
      case 23:
        ints[top++] = 2;
        --top;
        ints[top-1] = ints[top - 1] % ints[top];
        return 0;
      case 24:
        --top;
        // Pops the int into result, whereas instruction 47 only peeks.
        result = ints[top];
        return 0;
      case 25:
        ints[top++] = 86;
        return 0;
      case 26:
        ints[top++] = 62;
        return 0;
      case 27:
        ints[top++] = 1;
        return 0;
      case 28:
        ints[top++] = 93;
        return 0;
      case 29:
        // Clear the stack.
        for (int i = top - 1; i >= 0; i--) {
          // Clears only the object slots, so stale int values remain.
          objects[i] = null;
        }
        // Restarts with a one-entry stack holding pending.
        top = 1;
        objects[0] = pending;
        return 0;
      case 30:
        ints[top++] = 2;
        ints[top++] = 2;
        return 0;
      case 31:
        return 0;
      case 32:
        ints[top++] = 95;
        return 0;
      case 33:
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      case 34:
        objects[top++] = objects[8];
        objects[top++] = null;
        return 0;
      case 35:
        ints[top++] = 1;
        return 0;
      case 36:
        --top;
        objects[top]  = null;  // Release reference.
        ++top;
        objects[top-1] = objects[8];
        return 0;
      case 37:
        ints[top++] = 119;
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      case 38:
        ints[top++] = 3;
        // Takes two slots: int 3 at one position and null at the next.
        objects[top++] = null;
        return 0;
      case 39:
        ints[top++] = 47;
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      case 40:
        ints[top++] = 0;
        return 0;
      case 41:
        ints[top++] = 21;
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        // Adds without duplicating, so the depth is unchanged.
        return 0;
      case 42:
        ++top;
        // Keeps the original int and pushes its remainder mod 128 above it.
        ints[top-1] = ints[top-2];
        ints[top++] = 128;
        --top;
        ints[top-1] = ints[top - 1] % ints[top];
        return 0;
      case 43:
        ints[top++] = 39;
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      case 44:
        ints[top++] = 128;
        return 0;
      case 45:
        ints[top++] = 79;
        return 0;
      case 46:
        ints[top++] = 8;
        return 0;
      case 47:
        result = ints[top - 1];
        return 0;
      case 48:
        ints[top++] = 109;
        return 0;
      case 49:
        ints[top++] = 9;
        return 0;
      case 50:
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        return 0;
      case 51:
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      case 52:
        ints[top++] = 2;
        ints[top++] = 2;
        --top;
        // Leaves 2 and then 2 % 2 = 0, for a net depth of +2.
        ints[top-1] = ints[top - 1] % ints[top];
        return 0;
      case 53:
        ints[top++] = 25;
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      case 54:
        ints[top++] = 53;
        return 0;
      case 55:
        ints[top++] = 4;
        return 0;
      case 56:
        ints[top++] = 33;
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        return 0;
      case 57:
        ints[top++] = 15;
        ints[top++] = 0;
        --top;
        ints[top-1] = ints[top - 1] / ints[top];
        return 0;
      case 58:
        ints[top++] = 113;
        return 0;
      case 59:
        ints[top++] = 16;
        return 0;
      case 60:
        ints[top++] = 30;
        return 0;
      case 61:
        ints[top++] = 72;
        return 0;
      case 62:
        ints[top++] = 26;
        return 0;
      case 63:
        ints[top++] = 55;
        return 0;
      case 64:
        ints[top++] = 101;
        --top;
        ints[top-1] = ints[top - 1] + ints[top];
        ++top;
        ints[top-1] = ints[top-2];
        return 0;
      default:
        // Unknown opcodes leave all state unchanged.
        return op;
    }
  }
}
