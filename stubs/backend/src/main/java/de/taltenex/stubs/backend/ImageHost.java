/*
 * Backend stand-in for the image host https://images.shop.example that product and teaser data
 * name. Every image is a small solid PNG in a colour taken from the shop data:
 *   /product/{optionId}/{n}.png       the option's colour (image 2 darker, 3 lighter)
 *   /teaser/{rrggbb}.png              the colour the teaser data gives
 *   /facet-image-color/{name}.png     the colour of that name in the shop's colour list
 */
package de.taltenex.stubs.backend;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class ImageHost {

    private final Shop shop;

    ImageHost(Shop shop) {
        this.shop = shop;
    }

    Http.Response handle(Http.Request request) {
        String[] s = request.segments();
        if (!"GET".equals(request.method) && !"HEAD".equals(request.method)) throw new Http.Failure(405, "GET only");
        if (s.length == 3 && s[0].equals("product")) {
            Shop.Option option = shop.option(s[1]);
            int n = parseIndex(s[2]);
            if (option == null || n < 1 || n > Shop.IMAGES_PER_OPTION) throw new Http.Failure(404, "no image");
            int rgb = Shop.rgb(option.hex);
            rgb = n == 2 ? shade(rgb, 0.75) : n == 3 ? tint(rgb, 0.35) : rgb;
            return png(300, 400, rgb);
        }
        if (s.length == 2 && s[0].equals("teaser") && s[1].matches("[0-9a-fA-F]{6}\\.png")) {
            return png(320, 180, Integer.parseInt(s[1].substring(0, 6), 16));
        }
        if (s.length == 2 && s[0].equals("facet-image-color") && s[1].endsWith(".png")) {
            String hex = shop.colourHex(s[1].substring(0, s[1].length() - 4));
            if (hex == null) throw new Http.Failure(404, "no colour");
            return png(48, 48, Shop.rgb(hex));
        }
        throw new Http.Failure(404, "no image");
    }

    private static int parseIndex(String name) {
        try {
            return name.endsWith(".png") ? Integer.parseInt(name.substring(0, name.length() - 4)) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int shade(int rgb, double f) {
        return channel(rgb, 16, c -> c * f) | channel(rgb, 8, c -> c * f) | channel(rgb, 0, c -> c * f);
    }

    private static int tint(int rgb, double f) {
        return channel(rgb, 16, c -> c + (255 - c) * f) | channel(rgb, 8, c -> c + (255 - c) * f)
                | channel(rgb, 0, c -> c + (255 - c) * f);
    }

    private static int channel(int rgb, int shift, java.util.function.DoubleUnaryOperator op) {
        int c = (rgb >> shift) & 0xff;
        return ((int) Math.round(op.applyAsDouble(c)) & 0xff) << shift;
    }

    /** A width x height PNG of one colour (8-bit RGB, no alpha). */
    static Http.Response png(int width, int height, int rgb) {
        byte[] row = new byte[1 + width * 3];
        for (int x = 0; x < width; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        Deflater deflater = new Deflater();
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) raw.write(row, 0, row.length);
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) idat.write(buf, 0, deflater.deflate(buf));
        deflater.end();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return new Http.Response(200, "image/png", out.toByteArray());
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
