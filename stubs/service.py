#!/usr/bin/env python3
"""Stand-in for the app's configuration and channels service (the real one is not available here).

Serves each JSON data file it is given at /<file name without .json>, wrapped as {"data": ...}, on a port of
this machine: python3 stubs/service.py PORT stubs/data/configuration.json stubs/data/channels.json
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer

port = int(sys.argv[1])
routes = {"/" + os.path.splitext(os.path.basename(path))[0]: path for path in sys.argv[2:]}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        path = routes.get(self.path.split("?")[0])
        if path is None:
            self.send_error(404)
            return
        with open(path, encoding="utf-8") as data:
            body = json.dumps({"data": json.load(data)}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


ThreadingHTTPServer(("localhost", port), Handler).serve_forever()
