/*
 * Computes a SHA-1 digest: digest pads the input, loads each 64-byte block into the first 16
 * schedule words, and processBlock folds it into the running hash, whose five words are then
 * written big-endian into 20 bytes. hash and schedule are per-instance and hash is reset from
 * state at the start of every call, so one instance can be reused for successive inputs but not by
 * two threads at once.
 */
package com.lorsano.util;

/**
 * SHA-1 摘要计算
 */
public class Sha1Digest {
    /**
     * The five standard SHA-1 starting words, copied into hash at the start of every digest.
     */
    private final int[] state = new int[]{1732584193, -271733879, -1732584194, 271733878, -1009589776};
    private int[] hash = new int[5];
    /**
     * 80-word message schedule: processBlock expands words 16 to 79 from the first 16 and zeroes
     * all of them afterwards.
     */
    private int[] schedule = new int[80];

    public Sha1Digest() {
    }

    private int processInput(byte[] input) {
        System.arraycopy(this.state, 0, this.hash, 0, this.state.length);
        byte[] padded = this.pad(input);
        // The padded length is a multiple of 64, so this is the number of 64-byte blocks (16 words
        // of 4 bytes).
        int blockCount = padded.length / 4 / 16;

        for (int block = 0; block < blockCount; ++block) {
            for (int word = 0; word < 16; ++word) {
                this.schedule[word] = this.readInt(padded, block * 16 * 4 + word * 4);
            }

            this.processBlock();
        }

        // Digest length in bytes: five 32-bit words.
        return 20;
    }

    // 补位：追加 0x80、若干 0 字节以及 64 位大端的消息位长度
    private byte[] pad(byte[] input) {
        int length = input.length;
        // Worked sizes: 3 bytes gives remainder 3, 52 zeros and 64 total (3+1+52+8); 56 bytes
        // gives 63 zeros and 128; 60 bytes gives 59 zeros and 128 (60+1+59+8).
        int remainder = length % 64;
        int zeroCount;
        int paddedLength;
        if (remainder < 56) {
            zeroCount = 55 - remainder;
            paddedLength = length - remainder + 64;
        } else if (remainder == 56) {
            zeroCount = 63;
            paddedLength = length + 8 + 64;
        } else {
            zeroCount = 63 - remainder + 56;
            paddedLength = length + 64 - remainder + 64;
        }

        byte[] padded = new byte[paddedLength];
        System.arraycopy(input, 0, padded, 0, length);
        int pos = length + 1;
        // -128 is the 0x80 marker byte written as a signed Java byte.
        padded[length] = -128;

        int next;
        for (next = 0; next < zeroCount; ++pos) {
            padded[pos] = 0;
            ++next;
        }

        // The bit count is a long so large inputs do not overflow int arithmetic.
        long bitLength = length * 8L;
        byte lowByte = (byte) ((int) (255L & bitLength));
        byte secondByte = (byte) ((int) (bitLength >> 8 & 255L));
        // The eight length bytes are written most significant first into the last eight positions,
        // with pos and next taking turns as the write index.
        padded[pos++] = (byte) ((int) (bitLength >> 56));
        next = pos + 1;
        padded[pos] = (byte) ((int) (bitLength >> 48 & 255L));
        pos = next + 1;
        padded[next] = (byte) ((int) (bitLength >> 40 & 255L));
        next = pos + 1;
        padded[pos] = (byte) ((int) (bitLength >> 32 & 255L));
        pos = next + 1;
        padded[next] = (byte) ((int) (bitLength >> 24 & 255L));
        next = pos + 1;
        padded[pos] = (byte) ((int) (bitLength >> 16 & 255L));
        pos = next + 1;
        padded[next] = secondByte;
        next = pos + 1;
        padded[pos] = lowByte;
        return padded;
    }

    private int choose(int x, int y, int z) {
        // Bitwise selection: each result bit comes from y where x is 1 and from z where x is 0.
        return x & y | ~x & z;
    }

    private int parity(int x, int y, int z) {
        return x ^ y ^ z;
    }

    private int majority(int x, int y, int z) {
        // Each result bit is set where at least two of the three inputs have it set.
        return x & y | x & z | y & z;
    }

    private int rotateLeft(int value, int bits) {
        // Unsigned shift brings the high bits round to the low end; callers pass 1, 5 or 30.
        return value << bits | value >>> 32 - bits;
    }

    private void processBlock() {
        int round;
        for (round = 16; round <= 79; ++round) {
            this.schedule[round] = this.rotateLeft(this.schedule[round - 3] ^ this.schedule[round - 8] ^ this.schedule[round - 14] ^ this.schedule[round - 16], 1);
        }

        int[] work = new int[5];

        for (int index = 0; index < work.length; ++index) {
            work[index] = this.hash[index];
        }

        // Four stages of 20 rounds each differ only in the mixing function and added constant;
        // each round shifts the five working words down one slot.
        for (round = 0; round <= 19; ++round) {
            int temp;
            temp = this.rotateLeft(work[0], 5) + this.choose(work[1], work[2], work[3]) + work[4] + this.schedule[round] + 1518500249;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = this.rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = temp;
        }

        for (round = 20; round <= 39; ++round) {
            int temp;
            temp = this.rotateLeft(work[0], 5) + this.parity(work[1], work[2], work[3]) + work[4] + this.schedule[round] + 1859775393;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = this.rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = temp;
        }

        for (round = 40; round <= 59; ++round) {
            int temp;
            temp = this.rotateLeft(work[0], 5) + this.majority(work[1], work[2], work[3]) + work[4] + this.schedule[round] - 1894007588;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = this.rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = temp;
        }

        for (round = 60; round <= 79; ++round) {
            int temp;
            temp = this.rotateLeft(work[0], 5) + this.parity(work[1], work[2], work[3]) + work[4] + this.schedule[round] - 899497514;
            work[4] = work[3];
            work[3] = work[2];
            work[2] = this.rotateLeft(work[1], 30);
            work[1] = work[0];
            work[0] = temp;
        }

        for (round = 0; round < work.length; ++round) {
            // int overflow makes this addition modulo 2^32, as the digest needs.
            this.hash[round] += work[round];
        }

        for (round = 0; round < this.schedule.length; ++round) {
            this.schedule[round] = 0;
        }

    }

    private int readInt(byte[] bytes, int offset) {
        // Big-endian read; masking each byte with 255 stops sign extension from spilling into the
        // higher bytes.
        return (255 & bytes[offset]) << 24 | (255 & bytes[offset + 1]) << 16 | (255 & bytes[offset + 2]) << 8 | 255 & bytes[offset + 3];
    }

    private void writeInt(int value, byte[] bytes, int offset) {
        bytes[offset] = (byte) (value >>> 24);
        bytes[offset + 1] = (byte) (value >>> 16);
        bytes[offset + 2] = (byte) (value >>> 8);
        bytes[offset + 3] = (byte) value;
    }

    private static String toHex(byte value) {
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // The byte is promoted with sign extension before the shift, and masking with 15 keeps
        // only the high nibble, so -1 gives "FF".
        char high = digits[value >>> 4 & 15];
        char low = digits[value & 15];
        char[] chars = new char[]{high, low};
        return new String(chars);
    }

    private static String toHexString(byte[] bytes) {
        // Two uppercase hex characters per byte, so a 20-byte digest gives 40 characters.
        String result = "";

        for (int index = 0; index < bytes.length; ++index) {
            result = result + toHex(bytes[index]);
        }

        return result;
    }

    public byte[] digest(byte[] input) {
        int length = this.processInput(input);
        byte[] output = new byte[length];

        for (int index = 0; index < this.hash.length; ++index) {
            this.writeInt(this.hash[index], output, index * 4);
        }

        return output;
    }

    public String digestHex(byte[] input) {
        byte[] digestBytes = this.digest(input);
        return toHexString(digestBytes);
    }
}
